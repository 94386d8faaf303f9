package cn.ralvitor.ecalendar.data;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataTodoBean;

/**
 * 待办数据类型对象
 */
public class TodoDataBean extends EcalendarTableDataBean {

    public int doneCount = 0;//待办的总数量
    public int hasDonedCount = 0;//已完成的数量
    public DataTodoBean dataTodoBean;

    @Override
    public void convert2DataBean(String message) {
        if (dataTodoBean == null) {
            dataTodoBean = new DataTodoBean();
        }
        dataTodoBean.json2DataBean(message);
    }

    public String getDataStr() {
        if (dataTodoBean == null) {
            dataTodoBean = new DataTodoBean();
        }
        return dataTodoBean.getDataStr();
    }

    public void getDoneCoutAndHasDoned() {
        doneCount = 0;
        hasDonedCount = 0;
        // Both counters are reset first, so a missing bean gives 0/0. The assignment inside the
        // condition stores the list size in doneCount. For example, 3 items with one marked done
        // == 1 give doneCount 3 and hasDonedCount 1.
        if (dataTodoBean != null && (doneCount = dataTodoBean.list.size()) != 0) {
            for (DataTodoBean.DataSubToDoBean bean : dataTodoBean.list) {
                // Only done == 1 counts as finished; any other value is treated as not done.
                if (bean.done == 1) {//已完成
                    hasDonedCount += 1;
                }
            }
        }
    }
}
