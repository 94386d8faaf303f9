package cn.ralvitor.ecalendar.tools.notebook;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;

/**
 * 删除已选的记事(数据库操作在后台线程),然后在界面线程刷新列表并退出删除模式。
 */
class RefreshRunnable implements Runnable {
    final ConfirmClickListener owner;

    RefreshRunnable(ConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final NoteBookFragment fragment = owner.fragment;
        for (EcalendarTableDataBean bean : fragment.selectedItems) {
            fragment.deleteBeanLocally(bean, "");
            fragment.dataList.remove(bean);
        }
        fragment.removeUselessTimeBean(fragment.dataList);
        owner.act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fragment.isAdded()) {
                    fragment.refreshAdapter();
                    fragment.quitDeleteMode();
                }
            }
        });
    }
}
