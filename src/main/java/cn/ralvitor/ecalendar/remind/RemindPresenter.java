/*
 * Connects a RemindView to a RemindInfoLoader. Each request method creates its callback on first
 * use and passes it to the loader. The callback then posts the result to the activity's UI thread
 * before calling the view. Cover results are cast to AdDex24Bean for setCoverDisplay or reported
 * through getCoverFailed. Reminder results go to setDataRemindInfo as an Object or are reported
 * through getDataRemindInfoFailed. The loader runs on the caller's thread, so only the view calls
 * are moved to the UI thread.
 */
package cn.ralvitor.ecalendar.remind;

import android.app.Activity;

import cn.ralvitor.ecalendar.bean.AdDex24Bean;

public class RemindPresenter {

    RemindView view;
    Activity activity;
    private RemindInfoLoader loader;
    /**
     * Each callback is created once and reused by later calls to the same method; it holds no
     * per-request state, only the view and activity.
     */
    private RemindCallback dataRemindCallback;
    private RemindCallback coverCallback;
    private RemindCallback publicDataRemindCallback;
    private RemindCallback publicCoverCallback;
    private RemindCallback ugcCoverCallback;
    public RemindPresenter(RemindView view,Activity activity){
        this.view = view;
        this.activity = activity;
        // The loader receives the application context, not the activity.
        loader = new RemindInfoLoader(this.activity.getApplicationContext());
    }

    /**
     * The long parameter selects this overload; a call with an int argument resolves to
     * getCoverData(int) and goes through the ugcId path instead.
     */
    public void getCoverData(long adId){
        if(coverCallback == null){
            coverCallback = new RemindCallback() {
                @Override
                public void successed(Object dataBean) {
                    activity .runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.setCoverDisplay((AdDex24Bean) dataBean);
                        }
                    });

                }

                @Override
                public void failed() {
                    activity .runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.getCoverFailed();
                        }
                    });
                }
            };
        }
        // false makes the loader try getCommonADJSONData first, with the adId network request as
        // its fallback.
        loader.getCoverData(coverCallback,false,adId);
    }

    public void getDataRemindInfo(int _id){
        if (dataRemindCallback == null){
            dataRemindCallback = new RemindCallback() {
                @Override
                public void successed(Object dataBean) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.setDataRemindInfo(dataBean);
                        }
                    });
                }

                @Override
                public void failed() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.getDataRemindInfoFailed();
                        }
                    });
                }
            };
        }
        loader.getDataRemindInfo(_id,dataRemindCallback);
    }

    public void getPublicCoverData(long adId){
        if(publicCoverCallback == null){
            publicCoverCallback = new RemindCallback() {
                @Override
                public void successed(Object dataBean) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.setCoverDisplay((AdDex24Bean) dataBean);
                        }
                    });
                }

                @Override
                public void failed() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.getCoverFailed();
                        }
                    });
                }
            };
        }
        // Narrowing cast: an adId outside the int range wraps before it reaches
        // getPublicADFromNet.
        loader.getPublicCoverData(publicCoverCallback,(int)adId);
    }

    public void getPublicDataRemindInfo(int _id){
        if(publicDataRemindCallback == null){
            publicDataRemindCallback = new RemindCallback() {
                @Override
                public void successed(Object dataBean) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.setDataRemindInfo(dataBean);
                        }
                    });
                }

                @Override
                public void failed() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.getDataRemindInfoFailed();
                        }
                    });
                }
            };
        }
        loader.getPublicDataRemindInfo(_id,publicDataRemindCallback);

    }

    /**
     * Uses the same view methods as the other cover requests, so the view cannot tell which source
     * supplied the ad.
     */
    public void getCoverData(int ugcId) {
        if(ugcCoverCallback == null){
            ugcCoverCallback = new RemindCallback() {
                @Override
                public void successed(Object dataBean) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.setCoverDisplay((AdDex24Bean) dataBean);
                        }
                    });
                }

                @Override
                public void failed() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.getCoverFailed();
                        }
                    });
                }
            };
        }
        loader.getCoverData(ugcCoverCallback,ugcId);
    }
}
