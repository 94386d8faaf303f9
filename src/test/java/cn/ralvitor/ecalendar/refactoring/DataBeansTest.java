package cn.ralvitor.ecalendar.refactoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.ralvitor.ecalendar.refactoring.bean.data.DataTodoBean;
import cn.ralvitor.ecalendar.refactoring.gson.bean.HolidayInfoBean;

import org.junit.Test;

public class DataBeansTest {

    @Test
    public void todoDataRoundTripsAndIsFoundByTheUndoneQuery() {
        DataTodoBean todo = new DataTodoBean();
        DataTodoBean.DataSubToDoBean sub = new DataTodoBean.DataSubToDoBean();
        sub.text = "买菜";
        sub.done = 1;
        todo.list.add(sub);
        todo.star = 1;
        String data = todo.getDataStr();
        // CalendarDataManager.getAllUnDoneTodo matches data LIKE %"isDone":0%
        assertTrue(data.contains("\"isDone\":0"));

        DataTodoBean read = new DataTodoBean();
        read.json2DataBean(data);
        assertEquals(1, read.list.size());
        assertEquals("买菜", read.list.get(0).text);
        assertEquals(1, read.list.get(0).done);
        assertEquals(1, read.star);
    }

    @Test
    public void holidayInfoReadsRegionsAndKeepsFestivalsAsJsonText() throws Exception {
        String json = "{\"update\":20240101,\"crosser\":\"x\","
                + "\"holidays\":{\"cn\":[{\"date\":20241001,\"status\":1},{\"date\":20240929,\"status\":2}],\"hk\":[]},"
                + "\"national_holidays\":{\"cn\":[{\"date\":\"20241001\",\"name\":\"国庆节\",\"fangjia\":\"10月1日至7日\",\"tiaoxiu\":\"9月29日上班\",\"days\":7}]},"
                + "\"festivals\":{\"pub\":[{\"n\":\"元旦\",\"gl\":1,\"m\":1,\"d\":1}]},\"forbidden\":[\"a\",\"b\"]}";
        HolidayInfoBean bean = HolidayInfoBean.convert2DataBean(json);
        assertEquals(20240101L, bean.update);
        assertEquals(2, bean.holidays.cn.size());
        assertEquals(20240929, bean.holidays.cn.get(1).date);
        assertEquals(2, bean.holidays.cn.get(1).status);
        assertEquals(0, bean.holidays.tw.size());
        assertEquals("国庆节", bean.nationalHolidaysBean.cn.get(0).name);
        assertEquals(7, bean.nationalHolidaysBean.cn.get(0).totalDays);
        assertEquals(2, bean.forbidden.size());
        // HolidayManager.loadFestivalsFromJson parses the stored text again
        assertEquals("元旦", new org.json.JSONObject(bean.festivals).getJSONArray("pub").getJSONObject(0).getString("n"));
    }
}
