/*
 * Decides whether a request URL should be traced by matching it against the rules that
 * TraceReporter stored. The rules are loaded once into the static traceList and reused by every
 * instance until TraceReporter sets the list to null after a sync. sample returns true as soon as
 * one rule matches, and false if none does or anything throws.
 */
package cn.ralvitor.ecalendar.tools.trace;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import trace.span.handler.SpanSampler;

import java.util.ArrayList;

public class TraceSampler implements SpanSampler {
    
    /**
     * Shared cache: null means not loaded, and an empty list means loaded with no rules, which
     * samples nothing.
     */
    public static ArrayList<TraceItem> traceList;
    private Context context;
    
    public TraceSampler(Context context){
        this.context = context;
    }
    
    public static void getAllTraceItem(){
        if(traceList == null){
            traceList = new ArrayList<TraceItem>();
        
            // Uses ApplicationManager.ctx because the method is static and has no instance
            // context; column 0 is skipped, and columns 1 to 13 map to the fields in order.
            Cursor cursor = CalendarDataManager.open(ApplicationManager.ctx).getAllTraceItem();
            if(cursor != null && cursor.getCount() > 0){
                cursor.moveToFirst();
                do{
                    TraceItem  item = new TraceItem();
                    item.id = cursor.getInt(1);
                    item.host = cursor.getString(2);
                    item.path = cursor.getString(3);
                    item.uid = cursor.getString(4);
                    item.dev_id = cursor.getString(5);
                    item.a_appid = cursor.getString(6);
                    item.i_appid = cursor.getString(7);
                    item.a_v_up = cursor.getInt(8);
                    item.a_v_low = cursor.getInt(9);
                    item.i_v_up = cursor.getInt(10);
                    item.i_v_low = cursor.getInt(11);
                    item.start_time = cursor.getLong(12);
                    item.end_time = cursor.getLong(13);
                    
                    traceList.add(item);
                }while(cursor.moveToNext());
            }
            if(cursor != null){
                cursor.close();
            }
        }
    }

    @Override
    public boolean sample(String url) {
        
        try{
            getAllTraceItem();
            
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            String path = uri.getPath();
            String uid = SyncSettings.getInstance(context).getUID();
            AppSettings settings = AppSettings.getInstance(context);
            // The device id is the MD5 of the IMEI, MAC and IMSI concatenated, compared with each
            // rule's dev_id.
            String devid = CommonUtils.getMD5((settings.getUserImei()+settings.getUserMac()+settings.getUserImsi()).getBytes());
            int app_version = new AppInfo(context).getVersionCode();
            //当前只开启安卓版
            for(TraceItem item:traceList){
                // A rule matches when the host is equal, each of path, uid, dev_id and a_appid
                // equals its value or "*", the version lies in the inclusive range a_v_low to
                // a_v_up, and now lies in start_time to end_time. Example: a rule with path "*",
                // range 10 to 20 and a window covering now gives true for version 15 but false for
                // 21.
                if(TextUtils.equals(item.host, host)
                        && (TextUtils.equals(item.path, path) || TextUtils.equals(item.path, "*"))
                        && (TextUtils.equals(item.uid, uid) || TextUtils.equals(item.uid, "*"))
                        && (TextUtils.equals(item.dev_id, devid) || TextUtils.equals(item.dev_id, "*"))
                        && (TextUtils.equals(item.a_appid, "YOUR_APP_ID") || TextUtils.equals(item.a_appid, "*"))
                        && item.a_v_low <= app_version
                        && app_version <= item.a_v_up
                        && item.start_time <= System.currentTimeMillis()
                        && System.currentTimeMillis() <= item.end_time){
                    return true;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

}
