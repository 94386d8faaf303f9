/*
 * Loads the signed-in user's Renren friends with birthdays and writes the checked ones into the
 * calendar as yearly birthday records. A background thread reads the stored token and user id and
 * pages through the friend-id list. It then fetches profiles in batches, turning each parseable
 * birthday into a RenrenFriend in the shared friends list. All UI changes go through
 * messageHandler: code 1 builds the list, 2 ends a finished import, and 3 and 5 report failures.
 * After loading, the user can toggle rows, select all, and switch calendar type globally or per
 * row; the import thread then inserts or updates one record per checked friend with a day set.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.LoadingView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.data.FestivalDataBean;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ImageLoader;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataFestival4BirBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.PeopleItem;
import cn.ralvitor.ecalendar.sync.login.RenrenAuth;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImportRenrenBirthActivity extends EFragmentActivity implements View.OnClickListener {
    private static String friendListUrl = "https://api.renren.com/v2/friend/list";
    private static String userBatchUrl = "https://api.renren.com/v2/user/batch";
    /**
     * Filled only by fetchBirthdayInfo on the loading thread, then read by the adapter, click
     * handlers and import thread; position in this list is the ListView row position.
     */
    private ArrayList<RenrenFriend> friends = new ArrayList<ImportRenrenBirthActivity.RenrenFriend>();
    private ListView friendListView;
    private LoadingView loadingView;
    private String accessToken;
    private String userId;
    private FriendAdapter friendAdapter;
    private NetworkUtils httpManager;
    /**
     * Friend ids gathered across friend-list pages; fetchUserInfoInBatches empties it while
     * building requests.
     */
    private ArrayList<String> userIds;
    private Button importButton;
    private RelativeLayout loadingParentLayout;
    private CnNongLiManager lunarManager;
    private ETIconButtonTextView backButton;
    private LinearLayout selectAllLayout;
    private ImageView selectAllIcon;
    private TextView calendarTypeButton;
    /**
     * Next friend-list page to request, starting at 1 and advanced by parseFriendPage before each
     * further request.
     */
    private int pageNumber = 1;
    /**
     * Set only when message 1 arrives; until then onClick ignores everything except the back
     * button.
     */
    private boolean friendsLoaded = false;
    /**
     * Kept in step by row clicks and select-all, reset to the list size on load; the import reads
     * isChecked per friend, not this count.
     */
    private int checkedCount = 0;
    private int totalCount = 0;
    /**
     * Starts true because every RenrenFriend starts checked; the select-all button flips it and
     * sets every friend to match.
     */
    private boolean allChecked = true;
    private LinearLayout resultLayout;
    /**
     * True while every row shows calendarType 1, the RenrenFriend default; the global type button
     * flips it and rewrites every friend's type.
     */
    private boolean solarModeFlag = true;
    /**
     * Lets the load-failure toast appear at most once per activity, even when several batch
     * requests fail.
     */
    private boolean showErrorToast = true;
    /**
     * Posted to from the loading and import threads, so each view change runs on the main thread;
     * the cases below are the message codes those threads send.
     */
    Handler messageHandler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // Code 0 shows the loading view; the select-all and calendar-type handlers also use
            // it, paired with code 6 afterwards.
            case 0:
                loadingView.setVisibility(View.VISIBLE);
                break;
            // Code 1 is the end of loading: the adapter is created on first use and otherwise
            // refreshed, and the counts are reset because every friend starts checked.
            case 1:
                if(loadingView.getVisibility() == View.VISIBLE){
                    loadingView.setVisibility(View.INVISIBLE);
                }
                if(friendAdapter == null){
                    friendAdapter = new FriendAdapter();
                    friendListView.setAdapter(friendAdapter);
                }else{
                    friendAdapter.notifyDataSetChanged();
                }
                resultLayout.setVisibility(View.VISIBLE);
                friendsLoaded = true;
                totalCount = friends.size();
                checkedCount = totalCount;
                break;
            // Code 2 comes only from the import thread after it has gone through every friend; the
            // activity closes itself here.
            case 2:
                CommonUtils.Toast(getApplicationContext(), getString(R.string.importSuccess));
                RefreshManager.getInstance(getApplicationContext()).refreshAppBothForegroudBackground(-1, 5, 2, 1003);
                finish();
                break;
            // Code 5 is a load or import failure with nothing to show: it hides the spinner,
            // reveals the bottom layout, and then falls into code 3's toast.
            case 5:
                if(loadingView.getVisibility() == View.VISIBLE){
                    loadingView.setVisibility(View.INVISIBLE);
                }
                resultLayout.setVisibility(View.VISIBLE);
                // falls through: a failed load also shows the error toast
            case 3:
                // A toast is not shown for an activity that is already closing, and showErrorToast
                // stays true in that case.
                if(!isFinishing()){
                    if(showErrorToast){
                        CommonUtils.Toast(getApplicationContext(), getString(R.string.failedLoadFriends));
                    }
                    showErrorToast = false;
                }
                break;
            // Code 6 hides the loading view entirely (GONE), unlike codes 1 and 5, which make it
            // INVISIBLE.
            case 6:
                loadingView.setVisibility(View.GONE);
                break;
            default:
                break;
            }
        };
    };
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_import_renrenbirth);
        lunarManager = new CnNongLiManager();
        userIds = new ArrayList<String>();
        httpManager = NetworkUtils.getInstance();
        init();
        // setTheme is handed the root layout that init has just looked up, so init must run first.
        setTheme(loadingParentLayout);
        startLoadingFriends();
    };
    
    /**
     * Runs the whole load off the main thread, because requestFriendPage and fetchBirthdayInfo
     * block on network calls.
     */
    private void startLoadingFriends(){
        new Thread(){
            @Override
            public void run() {
                super.run();
                messageHandler.sendEmptyMessage(0);
                // The token and user id come from the preferences RenrenAuth writes; when either
                // is empty the thread sends nothing after code 0.
                SharedPreferences sp = getSharedPreferences(RenrenAuth.SETTING_PREF, Context.MODE_PRIVATE);
                accessToken = sp.getString("Ren_access_token", "");
                userId = sp.getString("Ren_user_id", "");
                if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(userId)) {
                    String page = requestFriendPage(pageNumber);
                    // A page counts as failed if it is empty or contains the text "error"
                    // anywhere; a failed first page sends code 5 and no profiles are fetched.
                    if (!TextUtils.isEmpty(page)&&page.indexOf("error")<0) {
                        parseFriendPage(page);    
                    }else{
                        messageHandler.sendEmptyMessage(5);
                    }
                }
            }
        }.start();
    }
    
    /**
     * Asks for up to 500 friend ids per page; the caller passes pageNumber and parses the JSON
     * text returned.
     */
    private String requestFriendPage(int pageNo){
        Hashtable<String, String> hashtable = new Hashtable<String, String>();
        hashtable.put("access_token", accessToken);
        hashtable.put("userId", userId);
        hashtable.put("pageSize", "500");
        hashtable.put("pageNumber", pageNo + "");
        return httpManager.doGetAsString(friendListUrl, hashtable);
    }
    
    /**
     * Recursive: each non-empty page adds its ids to userIds and requests the next page. An
     * empty "response" array starts the profile fetch, and so does an empty or "error" next page,
     * with the ids collected so far. For example, 1,200 friends fill pages 1 to 3 and page
     * 4 is empty, so the calls go four deep.
     */
    private void parseFriendPage(String page){
        try {
            JSONObject jsonObj = new JSONObject(page);
            JSONArray friends = jsonObj.getJSONArray("response");
            int length = friends.length();
            if (length == 0) {
                fetchUserInfoInBatches(userIds);
                return;
            }
            for (int i = 0; i < length; i++) {
                userIds.add(friends.getString(i));
            }
            pageNumber++;
            String result = requestFriendPage(pageNumber);
            if (!TextUtils.isEmpty(result)&&result.indexOf("error")<0) {
                parseFriendPage(result);    
            }else{
                fetchUserInfoInBatches(userIds);
            }
        } catch (JSONException e) {
            messageHandler.sendEmptyMessage(5);
            e.printStackTrace();
        }
    }

    /**
     * Sends ids in batches of 49, each joined with a trailing comma, and drains the list as it
     * goes, so the userIds field is empty afterwards. For example, 110 ids give two batches of 49
     * and a last one of 12. Fewer than 49 ids go in one request, joined with commas.
     */
    private void fetchUserInfoInBatches(ArrayList<String> userIds){
        if(userIds.size() != 0){
            int loopCount = userIds.size()/49;
            if (loopCount != 0) {
                for(int i=1;i<=loopCount;i++){
                    String ids = "";
                    for(int a=0;a<49;a++){
                        ids += userIds.get(0)+",";
                        userIds.remove(0);
                    }
                    fetchBirthdayInfo(ids, accessToken);
                }
                if (userIds.size()>0) {
                    String ids = "";
                    while(userIds.size()>0){
                        ids += userIds.get(0)+",";
                        userIds.remove(0);
                    }
                    fetchBirthdayInfo(ids, accessToken);
                }
            }else{
                // Fewer than 49 ids go out as one plain comma-joined request, and userIds is left
                // as it is.
                ArrayList<String> tempArrayList = userIds;
                fetchBirthdayInfo(TextUtils.join(",", tempArrayList), accessToken);
            }
        }
        // Code 1 is sent even when there were no ids or some batches failed, so the list shows
        // whatever friends were parsed.
        messageHandler.sendEmptyMessage(1);
    }
    
    /**
     * Fetches one batch of profiles and adds one RenrenFriend per usable entry to the shared
     * friends list. A friend with no basicInformation, or no birthday in it, is still added with
     * birthDay 0: shown in the list but skipped by importBirthdays. A missing or unparseable
     * response sends code 3.
     */
    private void fetchBirthdayInfo(String ids, String token){
        Hashtable<String, String> hashtable = new Hashtable<String, String>();
        hashtable.put("access_token", token);
        hashtable.put("userIds", ids);
        String response = httpManager.doGetAsString(userBatchUrl, hashtable);
        if(!TextUtils.isEmpty(response)){
            try {
                JSONObject jsonObj = new JSONObject(response);
                JSONArray array = jsonObj.getJSONArray("response");
                int length = array.length();
                for(int i=0;i<length;i++){
                    JSONObject temp = array.getJSONObject(i);
                    RenrenFriend friend = new RenrenFriend();
                    friend.name = temp.has("name")?temp.getString("name"):"";
                    // Only the first avatar entry's url is kept; the adapter loads it lazily.
                    if(temp.has("avatar")){
                        JSONArray avatar = temp.getJSONArray("avatar");
                        friend.picture = avatar.getJSONObject(0).get("url").toString();
                    }
                    if(temp.has("basicInformation")){
                        String info = temp.optString("basicInformation");
                        // optString yields the text "null" for a JSON null, and such a friend is
                        // skipped entirely by the continue.
                        if ("null".equals(info)) {
                            continue;
                        }
                        JSONObject basicInformation = new JSONObject(info);
                        if (basicInformation.has("birthday")) {
                            friend.birthday = basicInformation.optString("birthday");
                            if(!friend.birthday.equals("")){
                                // Expects year-month-day, for example "1990-05-12", which gives
                                // year 1990, month 5 and day 12.
                                String[] birthdays = friend.birthday.split("-");
                                if (birthdays.length>0) {
                                    // A year part containing 后 drops the friend: friend becomes
                                    // null and is never added.
                                    if (birthdays[0].indexOf("后") >= 0) {
                                        friend = null;
                                    }else{
                                        int year = 0;
                                        int month = 0;
                                        int day = 0;
                                        // Fewer than three parts, any non-numeric part, or any
                                        // part that parses to 0 skips the friend with continue, so
                                        // "1990-05" and "0-05-12" both add nothing.
                                        if (birthdays.length < 3) {
                                            continue;
                                        }
                                        try {
                                            if(!TextUtils.isEmpty(birthdays[0])){
                                                year = Integer.valueOf(birthdays[0]);
                                            }
                                            if(!TextUtils.isEmpty(birthdays[1])){
                                                month = Integer.valueOf(birthdays[1]);
                                            }
                                            if(!TextUtils.isEmpty(birthdays[2])){
                                                day = Integer.valueOf(birthdays[2]);
                                            }
                                        } catch (NumberFormatException e) {
                                            continue;
                                        }
                                        if(year != 0 && month != 0 && day != 0){
                                            friend.birthYear = year;
                                            friend.birthMonth = month;
                                            friend.birthDay = day;
                                        }else{
                                            continue;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached for friends with a full date and for friends with no birthday data;
                    // null only after the 后 case.
                    if(friend != null){
                        this.friends.add(friend);
                    }
                }
            } catch (JSONException e) {
                messageHandler.sendEmptyMessage(3);
                e.printStackTrace();
            }
        }else{
            messageHandler.sendEmptyMessage(3);
        }
    }

    private void init(){
        loadingParentLayout = (RelativeLayout) findViewById(R.id.all_View);
        resultLayout = (LinearLayout) findViewById(R.id.ll_global_bottm);
        friendListView = (ListView) findViewById(R.id.friendList);
        loadingView = (LoadingView) findViewById(R.id.pb_horoscope);
        backButton = (ETIconButtonTextView)findViewById(R.id.img_back);
        backButton.setOnClickListener(this);
        importButton = (Button) findViewById(R.id.importButton);
        importButton.setOnClickListener(this);
        // Toggles one row's check mark and keeps checkedCount in step, ignored while the loading
        // view is visible.
        friendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (loadingView.getVisibility() != View.VISIBLE) {
                    if(friends.get(position).isChecked){
                        friends.get(position).isChecked=false;
                        checkedCount--;
                    }else if(!friends.get(position).isChecked){
                        friends.get(position).isChecked=true;
                        checkedCount++;
                    }
                    friendAdapter.notifyDataSetChanged();
                }
            }
        });
        selectAllLayout = (LinearLayout)findViewById(R.id.ll_import);
        selectAllLayout.setOnClickListener(this);
        selectAllIcon = (ImageView)findViewById(R.id.iv_check_all);
        calendarTypeButton = (TextView)findViewById(R.id.tv_type_all);
        calendarTypeButton.setOnClickListener(this);
        CommonUtils.setNavIconColor(backButton,this);
        CommonUtils.setNavTitleColor((TextView) findViewById(R.id.tv_import_view), this);
    }
    
    /**
     * Writes every checked friend that has a birth day into the calendar on a background thread,
     * then sends code 2 so the activity closes.
     */
    private void importBirthdays(){
        new Thread(){
            public void run() {
                // An empty friend list sends code 5, so the user gets the load-failure toast and
                // the activity stays open.
                if(friends.size()<1){
                    messageHandler.sendEmptyMessage(5);
                    return;
                }
                CalendarDataManager calM=CalendarDataManager.open(getApplicationContext());
                Iterator<RenrenFriend> iterator = friends.iterator();
                while(iterator.hasNext()){
                    RenrenFriend friend = iterator.next();
                    try {
                        // birthDay is 0 for friends without a parsed birthday, so they are skipped
                        // even when checked.
                        if(friend.isChecked&&friend.birthDay!=0){
                            FestivalDataBean fd=new FestivalDataBean();
                            // Type 0 sets isNormal to 0 and limits the day to what that month
                            // allows. Type 1 sets isNormal to 1 and copies the date unchanged.
                            switch (friend.calendarType) {
                            case 0:
                                fd.isNormal=0;
                                fd.syear=friend.birthYear;
                                fd.smonth=friend.birthMonth;
                                // With no year, the longest month is taken as 30 days, so day 31
                                // becomes 30.
                                if(fd.syear == 0){
                                    if(friend.birthDay>30){
                                        fd.sdate=30;
                                    }else{
                                        fd.sdate=friend.birthDay;
                                    }
                                }else{
                                    // With a year, the limit comes from CnNongLiManager.monthDays;
                                    // a day above it is replaced by the limit.
                                    int maxDay = new CnNongLiManager().monthDays(fd.syear,fd.smonth);
                                    if(friend.birthDay>maxDay){
                                        fd.sdate=maxDay;
                                    }else{
                                        fd.sdate=friend.birthDay;
                                    }
                                }
                                break;
                            case 1:
                                fd.isNormal=1;
                                fd.syear=friend.birthYear;
                                fd.smonth=friend.birthMonth;
                                fd.sdate=friend.birthDay;
                                break;
                            }
                            // The n fields mirror the s fields, and both sets use 10:00 as the
                            // reminder time.
                            fd.nyear=fd.syear;
                            fd.nmonth=fd.smonth;
                            fd.ndate=fd.sdate;
                            fd.shour=10;
                            fd.sminute = 0;
                            fd.nhour=10;
                            fd.nminute=0;
                            DataFestival4BirBean temp = new DataFestival4BirBean();
                            PeopleItem item = temp.peoples;
                            String name = friend.name;
                            item.name = name;
                            item.icon = friend.picture;
                            fd.title = name;
                            fd.isRing = 2;
                            fd.cycle = 1;
                            fd.lineType = 2;
                            fd.sub_catid = 1003;
                            Calendar c = Calendar.getInstance();
                            // Calendar months are zero-based, hence smonth - 1; for example 1990,
                            // 5, 12 at 10:00 becomes 12 May 1990, 10:00 local time.
                            c.set(fd.syear, fd.smonth - 1, fd.sdate, fd.shour, fd.sminute);
                            fd.time = c.getTimeInMillis();
                            fd.update_time = System.currentTimeMillis();
                            fd.dataFestival4BirBean = temp;
                            fd.data = fd.getDataStr();
                            Cursor r_beforeinsertcursor = null;
                            // An existing matching birthday record makes this an update: its id is
                            // taken and flag set to 6. Otherwise flag is 5.
                            r_beforeinsertcursor = calM.getQueryBirthdayExists(fd);
                            if (r_beforeinsertcursor != null && r_beforeinsertcursor.moveToFirst()) {
                                fd.id = r_beforeinsertcursor.getInt(0);
                                fd.flag = 6;
                            } else {
                                fd.flag = 5;
                            }
                            if (r_beforeinsertcursor != null) {
                                r_beforeinsertcursor.close();
                                r_beforeinsertcursor = null;
                            }
                            // An insert happens only while fd.id still equals -1, i.e. when the
                            // lookup above found nothing to take an id from.
                            if (fd.id != -1) {
                                calM.updateOneDataToEcalendarTableData(fd);
                            } else {
                                calM.insertOneDataToEcalendarTableData(fd);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                messageHandler.sendEmptyMessage(2);
            }
        }.start();
    }

    /**
     * Back always closes; the other buttons only act once friends have loaded. Select-all and the
     * type toggle wrap their work in codes 0 and 6.
     */
    public void onClick(View v) {
        if(v == backButton){
            finish();
        }else if (friendsLoaded) {
            if(v == selectAllLayout){
                messageHandler.sendEmptyMessage(0);
                // Select-all works as a toggle: the first press unchecks everyone, because
                // everyone starts checked.
                if (allChecked) {
                    allChecked = false;
                    Iterator<RenrenFriend> iterator = friends.iterator();
                    while(iterator.hasNext()){
                        iterator.next().isChecked = false;
                    }
                    checkedCount = 0;
                    selectAllIcon.setImageResource(R.drawable.ic_check_false);
                }else{
                    allChecked = true;
                    Iterator<RenrenFriend> iterator = friends.iterator();
                    while(iterator.hasNext()){
                        iterator.next().isChecked = true;
                    }
                    checkedCount = friends.size();
                    selectAllIcon.setImageResource(R.drawable.ic_check_true);
                }
                friendAdapter.notifyDataSetChanged();
                messageHandler.sendEmptyMessage(6);
            }else if(v == importButton){
                // The loading view stays visible until the activity closes on code 2, and while it
                // is visible row clicks are ignored.
                loadingView.setVisibility(View.VISIBLE);
                importBirthdays();
            }else if (v == calendarTypeButton) {
                messageHandler.sendEmptyMessage(0);
                // Starting from solar mode, the first press sets every friend to type 0 and the
                // next sets them all back to 1, replacing any per-row choices.
                if (solarModeFlag) {
                    solarModeFlag = false;
                    calendarTypeButton.setBackgroundResource(R.drawable.lunar_mode_button);
                    int length = friends.size();
                    for(int i=0;i<length;i++){
                        friends.get(i).calendarType = 0;
                    }
                    // The adapter is created here if message 1 has not built it yet.
                    if(friendAdapter != null){
                        friendAdapter.notifyDataSetChanged();
                    }else{
                        friendAdapter = new FriendAdapter();
                        friendListView.setAdapter(friendAdapter);
                    }
                }else{
                    solarModeFlag = true;
                    calendarTypeButton.setBackgroundResource(R.drawable.solar_mode_button);
                    int length = friends.size();
                    for(int i=0;i<length;i++){
                        friends.get(i).calendarType = 1;
                    }
                    if(friendAdapter != null){
                        friendAdapter.notifyDataSetChanged();
                    }else{
                        friendAdapter = new FriendAdapter();
                        friendListView.setAdapter(friendAdapter);
                    }
                }
                messageHandler.sendEmptyMessage(6);
            }
        }
    }

    /**
     * One friend's list row and import data. The birth fields stay 0 until a full date is parsed,
     * and calendarType is 1 or 0, read by the adapter and importBirthdays.
     */
    class RenrenFriend{
        public String id="";
        public String name="";
        public String birthday="";
        public String picture="";
        /**
         * Year, month and day parsed from the profile birthday; all three are non-zero or all stay
         * 0.
         */
        int birthYear;
        int birthMonth;
        public Bitmap bitmap;
        int birthDay;
        /**
         * 1 shows the stored date as year-month-day and imports it unchanged. 0 shows it through
         * gongli2Nongli and imports it with the day limited.
         */
        int calendarType=1;
        /**
         * Starts true, matching allChecked and the count reset in message 1.
         */
        public boolean isChecked = true;
    }
    
    /**
     * Row views cached on each recycled row through its tag, so getView does not look them up
     * again.
     */
    class FriendViewHolder {
        ImageView avatarView;
        ImageView checkView;
        TextView nameView;
        TextView dateView;
        TextView typeToggleView;
    }
    
    /**
     * Shows one row per friend, always reading the activity's friends list directly, so
     * notifyDataSetChanged reflects changes made elsewhere.
     */
    class FriendAdapter extends BaseAdapter{
        private LayoutInflater inflater;
        FriendViewHolder holder;
        ImageLoader imageLoader;
        @Override
        public int getCount() {
            return friends.size();
        }

        @Override
        public Object getItem(int position) {
            return friends.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New rows inflate the item layout and store a holder in their tag; recycled rows
            // reuse that holder.
            if(convertView == null){
                inflater = LayoutInflater.from(ImportRenrenBirthActivity.this);
                convertView = inflater.inflate(R.layout.multi_import_list_item, null);
                holder = new FriendViewHolder();
                holder.avatarView = (ImageView) convertView.findViewById(R.id.headImage);
                holder.checkView = (ImageView) convertView.findViewById(R.id.iv_check);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_import_view);
                holder.dateView = (TextView) convertView.findViewById(R.id.tv_selectedDate);
                holder.typeToggleView = (TextView) convertView.findViewById(R.id.ll_type);
                convertView.setTag(holder);
            }else{
                holder = (FriendViewHolder) convertView.getTag();
            }
            final RenrenFriend friend = friends.get(position);
            holder.nameView.setText(friend.name);
            switch (friend.calendarType) {
            case 0:
                // Type 0 shows the date as converted by gongli2Nongli; type 1 shows it as
                // year-MM-DD, e.g. 1990-05-12.
                holder.dateView.setText(CommonUtils.gongli2Nongli(friend.birthYear,friend.birthMonth,friend.birthDay, getApplicationContext()));
                break;
            case 1:
                holder.dateView.setText(friend.birthYear+"-"+CommonUtils.intTo2String(friend.birthMonth)+"-"+CommonUtils.intTo2String(friend.birthDay));
                break;
            default:
                break;
            }
            if(friend.bitmap == null && !friend.picture.equals("")){
                if (imageLoader == null) {
                    imageLoader = new ImageLoader(AppConstants.notebookPicturePath);
                }
                // The avatar view is tagged with its URL so the load callback can find that row
                // with findViewWithTag; if the row was recycled for another friend, the lookup
                // fails and only friend.bitmap is kept.
                holder.avatarView.setTag(friend.picture);
                // loadImage may return a bitmap at once; otherwise it returns null, the
                // placeholder shows now, and the callback sets the image later.
                friend.bitmap = imageLoader.loadImage(friend.picture, new ImageLoader.ImageBitmapCallback() {
                    
                    @Override
                    public void ImageLoadFinished(Bitmap bitmap, String imageUrl) {
                        friend.bitmap = bitmap;
                        ImageView avatarImg = (ImageView) friendListView.findViewWithTag(imageUrl);
                        if (avatarImg != null) {
                            avatarImg.setImageBitmap(friend.bitmap);
                        }
                    }
                });
                if(friend.bitmap !=null){
                    holder.avatarView.setImageBitmap(friend.bitmap);
                }else{
                    holder.avatarView.setImageResource(R.drawable.user_male);
                }
            }else if(friend.bitmap != null){
                holder.avatarView.setImageBitmap(friend.bitmap);
            }else{
                // Clearing the tag stops a late callback for this row's previous friend from
                // changing the picture.
                holder.avatarView.setTag(null);
                holder.avatarView.setImageResource(R.drawable.user_male);
            }
            if(friend.isChecked){
                holder.checkView.setImageResource(R.drawable.ic_check_true);
            }else{
                holder.checkView.setImageResource(R.drawable.ic_check_false);
            }
            if(friend.calendarType == 1){
                holder.typeToggleView.setBackgroundResource(R.drawable.solar_mode_button);
            }else{
                holder.typeToggleView.setBackgroundResource(R.drawable.lunar_mode_button);
            }
            // Flips only this friend's type and redraws; solarModeFlag and the global button are
            // left as they are.
            holder.typeToggleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (friend.calendarType == 1) {
                        friend.calendarType = 0;
                    }else{
                        friend.calendarType = 1;
                    }
                    friendAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }
        
    }
    
}
