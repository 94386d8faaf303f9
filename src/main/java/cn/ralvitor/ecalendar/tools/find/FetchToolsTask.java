package cn.ralvitor.ecalendar.tools.find;

/**
 * 在工作线程取工具位(48)的数据交给parseTools，结果经handler回到界面
 */
class FetchToolsTask implements Runnable {
    final MoreToolsActivity activity;

    FetchToolsTask(MoreToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String json = activity.peacockManager.getCommonADJSONData(activity.context, 48, activity.clickName);
        activity.parseTools(json);
    }
}
