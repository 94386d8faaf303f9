/*
 * Base fragment that loads its data at creation and refreshes it in response to DataChangedEvent
 * posts on the default EventBus, deferring the work while it is not selected. onCreate runs the
 * subclass init, then initData, then registers for events; onDestroy removes any pending delayed
 * load and unregisters. Each event sets isNeedRefreshData through the subclass check, and the
 * refresh runs at once if the fragment is selected or otherwise waits for onSelect(true).
 * Subclasses supply init, the refresh check and the two refresh callbacks.
 */
package cn.ralvitor.ecalendar.common;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import de.greenrobot.event.EventBus;
import cn.ralvitor.ecalendar.ECalendarFragment;
import cn.ralvitor.ecalendar.MainActivity;
import cn.ralvitor.ecalendar.model.event.DataChangedEvent;
import cn.ralvitor.ecalendar.tools.notebook.NoteBookFragment;

/**
 * Description: 接收数据改变事件的 Fragment 基类
 */
public abstract class DataChangedEventFragment extends Fragment {

    public ApplicationManager myApplicationManager = null;
    public MainActivity.MainPageListener mainPageListener;
    /**
     * fragment显示时（默认获取焦点）
     */
    public boolean isSelect = false;
    /**
     * 是否做过初始化操作
     */
    public boolean isInit = false;
    /**
     * 发生DataChangedEvent后是否需要刷新数据
     */
    public boolean isNeedRefreshData = false;
    /**
     * 修改的数据类别
     */
    public int dataLineType = 1;

    /**
     * Holds the delayed initial load so onDestroy can remove it from the shared handler if it has
     * not run yet.
     */
    private Runnable deferredRefreshRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isSelect = getArguments().getBoolean("isSelect");
        }
        myApplicationManager = ApplicationManager.getInstance();
        init();
        initData();
        EventBus.getDefault().register(this);
    }

    public void initData() {
        // isInit makes this run at most once; it is set before a deferred load actually runs, so
        // events are already handled during the 300 ms wait.
        if (isInit) {
            return;
        }
        if(!isNeedLoadDataWhenInit()){
            isInit = true;
            return;
        }
        if (isSelect) {
            refreshData4View();
        } else {
            deferredRefreshRunnable = new Runnable() {
                @Override
                public void run() {
                    refreshData4View();
                }
            };
            // An unselected fragment loads 300 ms later on the application handler instead of in
            // the same pass as onCreate.
            ApplicationManager.handler.postDelayed(deferredRefreshRunnable, 300);
        }
        isInit = true;
    }

    public void onSelect(boolean select) {
        this.isSelect = select;
        doSthWhenSelectStateChangedAtTime(isSelect);
        // A refresh left pending by onEvent while unselected runs here through refreshData4View
        // once the fragment becomes selected, and only after initialization.
        if (this.isSelect && isInit && isNeedRefreshData) {
            refreshData4View();
            isNeedRefreshData = false;
        }
    }

    public void doSthWhenSelectStateChangedAtTime(boolean isSelected) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (deferredRefreshRunnable != null) {
            ApplicationManager.handler.removeCallbacks(deferredRefreshRunnable);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 发生DataChangedEvent事件的回调方法，
     * 在该方法中进一步判断是否需要相应页面刷新
     */
    public void onEvent(DataChangedEvent dataChangedEvent) {
        if (!isInit) { // 没有做过初始化操作，说明界面没有初始化完成。其他页面操作数据造成的事件就不处理了。
            return;
        }
        // Events with causeBy 11 are handled only by ECalendarFragment and NoteBookFragment,
        // compared by exact class name, so subclasses of those two do not match.
        if (dataChangedEvent.causeBy == 11 && !TextUtils.equals(getClass().getName(), ECalendarFragment.class.getName()) && !TextUtils.equals(getClass().getName(), NoteBookFragment.class.getName())) {
            // 此类事件只交给ECalendarFragment和NoteBookFragment处理
            return;
        }

        String className = getClass().getName();
        // The fragment named in exceptClassName is excluded from refreshing, so it also drops any
        // refresh still pending from an earlier event.
        if (dataChangedEvent.exceptClassName.equals(className)) {
            isNeedRefreshData = false;
            return;
        }
        this.dataLineType = dataChangedEvent.dataLineType;
        isNeedRefreshData = checkIsNeedRefreshDataValue(dataChangedEvent);
        // When not selected, isNeedRefreshData keeps the computed value so onSelect can refresh
        // later; a later event can overwrite it with false.
        if (isSelect && isNeedRefreshData) {
            refreshDataWhenViewGetEvent(dataChangedEvent);
            isNeedRefreshData = false;
        }
    }

    /**
     * 初始化暂时无需请求数据
     * @return true 需要请求
     *          false 不需要
     *              默认返回true
     */
    public boolean isNeedLoadDataWhenInit() {
        return true;
    }

    /**
     * 初始化方法,完成变量的初始化
     */
    public abstract void init();

    /**
     * 用于判断是否需要刷新界面上的数据
     *
     * @param dataChangedEvent 发生的事件对象
     * @return 是否需要刷新
     */
    public abstract boolean checkIsNeedRefreshDataValue(DataChangedEvent dataChangedEvent);

    /**
     * 当view处于可见状态的时候收到event且可以刷新时的回调
     *
     * @param dataChangedEvent 发生的事件对象
     */
    public abstract void refreshDataWhenViewGetEvent(DataChangedEvent dataChangedEvent);

    /**
     * 刷新view的方法
     */
    public abstract void refreshData4View();

    public void setMainPageListener(MainActivity.MainPageListener mainPageListener) {
        this.mainPageListener = mainPageListener;
    }
}
