/*
 * Lets the user pick which launcher app, if any, a tap on the weather widget's time opens, and
 * returns the choice to the caller as an activity result. Init seeds a default choice when none is
 * stored, wires the close button and list clicks, and starts loadApps. loadApps fills the shared
 * apps list on a worker thread and talks to the main-thread handler: message 1 shows a progress
 * dialog and message 2 dismisses it and installs AppAdapter. The adapter reads apps and the stored
 * package to tick the current choice, and a click stores the new choice in AppSettings.
 */
package cn.ralvitor.ecalendar.settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseAppActivity extends EFragmentActivity {
    private ListView listView;
    /**
     * Written by the loader thread and read by the adapter and click listener; the adapter is only
     * attached after loading finishes, so rows are not read while it is being filled.
     */
    private ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
    PackageManager packageManager;
    private ProgressDialog progressDialog;
    /**
     * True only when Init had to store the default choice, so closing or pressing back still
     * reports that default to the caller as RESULT_OK.
     */
    boolean defaultSelected = false;

    private void Init() {
        AppSettings appSettings = AppSettings.getInstance(getApplicationContext());
        // An empty stored app name means nothing was ever chosen, so the default entry's label,
        // its sentinel package string and an empty activity name are saved before the list is
        // shown.
        if (appSettings.getWeatherWidgetTimeClickActionAppName().equals(""))
        {
            appSettings.setWeatherWidgetTimeClickAction(getString(R.string.addcal), "baidu", "");
            defaultSelected = true;
        }
        setTheme((LinearLayout) findViewById(R.id.rl_layout));
        final ETIconButtonTextView ib_close = (ETIconButtonTextView) findViewById(R.id.ib_close);
        ib_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a new pick the caller only gets a result when a default was just stored;
                // otherwise no result is set here.
                if (defaultSelected){
                    Intent intent = new Intent();
                    intent.putExtra("appName", getString(R.string.addcal));
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });

        listView = (ListView) findViewById(R.id.listView1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Position indexes straight into apps, which matches the adapter order because
                // getItem and getView read the same list.
                intent.putExtra("appName", apps.get(position).title);
                intent.putExtra("appPackage", apps.get(position).packageName);
                intent.putExtra("appActivityName", apps.get(position).ActivityName);
                // The choice is saved immediately as well as returned, so it is kept even if the
                // caller ignores the result.
                AppSettings.getInstance(getApplicationContext()).setWeatherWidgetTimeClickAction(apps.get(position).title, apps.get(position).packageName, apps.get(position).ActivityName);
                setResult(RESULT_OK, intent);
                close();
            }
        });
        loadApps();
        CommonUtils.setNavIconColor(ib_close, this);
        CommonUtils.setNavTitleColor((TextView)findViewById(R.id.tv_select_app), this);
    }

    private void loadApps() {
        Thread thread = new Thread(){
            @Override
            public void run() {
                // Posted first so the progress dialog exists before message 2 cancels it; both run
                // in order on the handler's thread.
                handler.sendEmptyMessage(1);
                apps.clear();
                Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                List<ResolveInfo> list = packageManager.queryIntentActivities(mainIntent, 0);
                // Sorted by display label, so unpinned apps appear alphabetically and each pinned
                // match lands ahead of earlier pinned ones.
                Collections.sort(list, new ResolveInfo.DisplayNameComparator(packageManager));
                int count = list.size();
                for (int i = 0; i < count; i++) {
                    AppInfo application = new AppInfo();
                    ResolveInfo info = list.get(i);
                    application.title = String.valueOf(info.loadLabel(packageManager));
                    application.icon = info.activityInfo.loadIcon(packageManager);
                    application.packageName = info.activityInfo.packageName;
                    application.ActivityName = info.activityInfo.name;

                    // Apps whose label equals one of two resource strings are prepended instead of
                    // appended, pulling them to the top.
                    if (application.title.equals(getResources().getString(R.string.choose_app_top_label))) {
                        apps.add(0, application);
                    }else if (application.title.equals(getResources().getString(R.string.app_name))) {
                        apps.add(0, application);
                    }
                    else {
                        apps.add(application);
                    }
                }
                AppInfo ap = new AppInfo();
                ap.title = getResources().getString(R.string.addcal);
                ap.packageName = "baidu";
                ap.icon = getResources().getDrawable(R.drawable.login_icon_baidu);
                // Fixed entries are inserted after the scan. With both pinned apps found as P1
                // then P2 the list becomes [P2, P1, ...], then [default, P2, P1, ...], and the
                // next insert at index 3 gives [default, P2, P1, no-action, ...].
                apps.add(0, ap);
                ap = new AppInfo();
                ap.title = "不响应单击事件";
                // An empty package is what getView compares against the stored package, and a null
                // icon makes the row fall back to the folder image.
                ap.packageName = "";
                ap.icon = null;
                apps.add(3, ap);
                handler.sendEmptyMessage(2);
            }
        };
        thread.start();
    }

    /**
     * Created with the activity during field setup, so handleMessage runs on the main thread and
     * may touch the dialog and list.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    progressDialog = new ProgressDialog(ChooseAppActivity.this);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage(getResources().getString(R.string.loading));
                    progressDialog.show();
                    break;
                case 2:
                    progressDialog.cancel();
                    listView.setAdapter(new AppAdapter());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_app);
        // Must be set before Init, because loadApps' worker thread queries it.
        packageManager = getPackageManager();
        Init();
    }

    // listview显示
    public class AppAdapter extends BaseAdapter {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            // Rows are recycled. A fresh row caches its child views in a ViewHolder tag, and a
            // reused row reads them back instead of searching again.
            if (convertView == null) {
                holder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.choose_app_view_item, null);
                holder.im_filder = (ImageView) view.findViewById(R.id.im_filder);
                holder.fildername = (TextView) view.findViewById(R.id.word);
                holder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
                view.setTag(holder);

            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            final AppInfo ai = apps.get(position);
            holder.fildername.setText(ai.title);
            if (ai.icon != null) {
                holder.im_filder.setImageDrawable(ai.icon);
            } else
                holder.im_filder.setImageResource(R.drawable.choose_app_folder);

            // Every row whose package equals the stored package is ticked, so several launcher
            // activities from one package are all checked together.
            if (ai.packageName.equals(AppSettings.getInstance(getApplicationContext()).getWeatherWidgetTimeClickActionAppPackage())) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            return view;
        }

        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public Object getItem(int position) {
            return apps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    class AppInfo {
        /**
         * Fields default to empty strings so the equals calls in getView never run on null.
         */
        public String title = "";
        public Drawable icon = null;
        public String packageName = "";
        public String ActivityName = "";
    }

    class ViewHolder {
        public TextView fildername;
        public ImageView im_filder;
        public CheckBox checkBox;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set before super handles back and finishes the activity, so the caller
        // sees the default choice or RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (defaultSelected){
                Intent intent = new Intent();
                intent.putExtra("appName", getString(R.string.addcal));
                setResult(RESULT_OK, intent);
            } else
                setResult(RESULT_CANCELED);
        }
        return super.onKeyDown(keyCode, event);
    }

}
