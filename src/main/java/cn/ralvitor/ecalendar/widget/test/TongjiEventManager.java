package cn.ralvitor.ecalendar.widget.test;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.psea.sdk.ADEventBean;
import cn.ralvitor.ecalendar.R;

import java.util.LinkedList;

/**
 * Develop mode only: keeps the latest statistics events and shows them in a floating window over
 * the app (newest first; one button clears the list, the other folds it).
 */
public class TongjiEventManager {

    private static final int MAX_EVENTS = 100;
    private static TongjiEventManager instance;

    private final Context context;
    private final LinkedList<ADEventBean> events = new LinkedList<ADEventBean>();
    private final FloatViewAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View floatView;

    private TongjiEventManager(Context context) {
        this.context = context.getApplicationContext();
        adapter = new FloatViewAdapter(this.context, events);
    }

    public static synchronized TongjiEventManager getInstance(Context context) {
        if (instance == null) {
            instance = new TongjiEventManager(context);
        }
        return instance;
    }

    /** Puts the event at the top of the list; the list is changed on the main thread only. */
    public void addEvent(final ADEventBean bean) {
        if (bean == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                events.addFirst(bean);
                while (events.size() > MAX_EVENTS) {
                    events.removeLast();
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** Adds the floating window once, when the app may draw over other apps. */
    public void addWindow() {
        if (floatView != null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            return;
        }
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_float_view, null);
        final RecyclerView listView = (RecyclerView) view.findViewById(R.id.listView);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        view.findViewById(R.id.iv_tongji_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                events.clear();
                adapter.notifyDataSetChanged();
            }
        });
        view.findViewById(R.id.iv_tongji_switch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.setVisibility(listView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        try {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(view, params);
            floatView = view;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
