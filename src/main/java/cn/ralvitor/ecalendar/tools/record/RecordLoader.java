/*
 * Moves record loading onto one background thread: callers enqueue request objects, and a worker
 * thread takes them in order, runs the matching query and reports through DataLoadListener on that
 * worker thread. Month requests read one month through the supplied MonthRecordLoader and go to
 * getPastDataSuccess or getFutureDataSuccess depending on readDataAction. Paged requests read all
 * records of a category through RecordDataManager and go to getDataSuccess. Requests wait in the
 * queue until startBackgroundThread runs, and stopBackgroundThread queues a stop marker behind any
 * pending requests, so those still finish first.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.content.Context;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import cn.ralvitor.ecalendar.common.MLog;

/**
 * @ClassName: RecordLoader
 * @PackageName cn.ralvitor.ecalendar.tools.record
 * @Description 记录数据加载类
 */
public class RecordLoader {
    /**
     * The queue is unbounded, so put does not block; requests made before startBackgroundThread
     * are held until the worker starts.
     */
    private LinkedBlockingQueue<RequestTask> requestQueue;
    private LoaderThread loaderThread;
    private MonthRecordLoader dataSource;
    private Context context;
    private DataLoadListener listener;

    public RecordLoader(Context context, DataLoadListener listener) {
        super();
        this.context = context;
        this.requestQueue = new LinkedBlockingQueue<>();
        this.listener = listener;
    }

    /**
     * Queues a paged request for all records of one category.
     */
    public void onContentChanged(int catId, int page) {
        DataRequest request = new DataRequest(catId, page);
        try {
            MLog.d("ace", "refreshList····onContentChanged··········");
            requestQueue.put(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启线程
     */
    public void startBackgroundThread() {
        // Each call starts a new thread on the same queue, and any threads running together take
        // turns pulling requests from it.
        loaderThread = new LoaderThread(requestQueue, this);
        loaderThread.start();
    }

    /**
     * 结束线程
     */
    public void stopBackgroundThread() {
        if (loaderThread != null)
            loaderThread.shutDown();
    }

    /***
     * @param currentY       当前年
     * @param currentM       当前月
     * @param catId          分类ID
     * @param readDataAction 向前或向后
     */
    public void onContentChanged(int currentY, int currentM, int catId, int readDataAction, String title, MonthRecordLoader dataSource) {
        // The data source is stored on the loader, not in the request, so a queued request reads
        // whichever source the most recent call set by the time the worker processes it.
        this.dataSource = dataSource;
        DataRequest request = new DataRequest(currentY, currentM, catId, readDataAction);
        try {
            requestQueue.put(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A marker whose processRequest does nothing; the worker checks its type and leaves the loop
     * before calling it.
     */
    private static class StopRequest implements RequestTask {
        @Override
        public void processRequest(RecordLoader loader) {

        }
    }

    private static class LoaderThread extends Thread {
        LinkedBlockingQueue<RequestTask> requestQueue;
        RecordLoader loader;

        public LoaderThread(LinkedBlockingQueue<RequestTask> requestQueue, RecordLoader loader) {
            this.requestQueue = requestQueue;
            this.loader = loader;
        }

        @Override
        public void run() {
            // 降低后台线程优先级
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            MLog.d("DataLoader working...");
            // take blocks while the queue is empty; an interrupt is printed and the loop goes back
            // to waiting rather than ending.
            while (true) {

                try {
                    MLog.d("ace", "---refreshList---runLoaderThread");
                    RequestTask task;
                    task = requestQueue.take();
                    if (task instanceof DataRequest) {
                        MLog.d("取消息，LoadUGC");
                    }
                    // 收到结束请求，结束线程
                    if (task instanceof StopRequest) {
                        MLog.d("DataLoader stop working");
                        break;
                    }
                    task.processRequest(loader);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * The stop marker goes to the back of the queue, so earlier requests are processed before
         * the thread ends.
         */
        public void shutDown() {
            try {
                MLog.d("往队列塞消息····结束线程消息··········");
                requestQueue.put(new StopRequest());
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

    }

    private interface RequestTask {
        void processRequest(RecordLoader loader);
    }

    /***
     * 请求类
     */
    private class DataRequest implements RequestTask {
        /**
         * The request reads dataSource, listener and context from the enclosing loader; mode, set
         * by whichever constructor was used, selects the query.
         */
        private final int modeMonth = 0;
        private final int modeAll = 1;
        public int catId;
        public int currentY;
        public int currentM;
        public int page;
        public int readDataAction;
        private int mode = 0;

        @Override
        public void processRequest(RecordLoader loader) {
            if (mode == modeMonth) {
                // Both directions run the same month query; 0 is reported as past data, and any
                // other value is reported as future data.
                if (readDataAction == 0) {
                    ArrayList<EcalendarTableDataBean> datas = dataSource.getOneMonthRecordData(currentY, currentM, catId, readDataAction, true, false);
                    if (listener != null) {
                        listener.getPastDataSuccess(datas);
                    }
                } else {
                    ArrayList<EcalendarTableDataBean> datas = dataSource.getOneMonthRecordData(currentY, currentM, catId, readDataAction, true, false);
                    if (listener != null) {
                        listener.getFutureDataSuccess(datas);
                    }
                }
            } else if (mode == modeAll) {
                // Paged reads ignore the year, month and direction fields and use only catId and
                // page.
                ArrayList<EcalendarTableDataBean> datas = RecordDataManager.getInstance(context).getAllRecordData(catId, page);
                if (listener != null) {
                    listener.getDataSuccess(datas);
                }
            }
        }

        private DataRequest(int currentY, int currentM, int catId, int readDataAction) {
            mode = modeMonth;
            this.currentY = currentY;
            this.currentM = currentM;
            this.catId = catId;
            this.readDataAction = readDataAction;
        }

        private DataRequest(int catId, int page) {
            mode = modeAll;
            this.catId = catId;
            this.page = page;
        }

    }

    /**
     * 数据回调接口
     */
    public interface DataLoadListener {
        /**
         * Every callback runs on the loader thread, so implementations must post view updates to
         * the main thread themselves.
         */
        void getFutureDataSuccess(ArrayList<EcalendarTableDataBean> datas);

        void getPastDataSuccess(ArrayList<EcalendarTableDataBean> datas);

        void getDataSuccess(ArrayList<EcalendarTableDataBean> datas);
    }

}
