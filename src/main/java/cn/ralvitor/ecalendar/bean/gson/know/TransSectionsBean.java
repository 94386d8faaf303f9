package cn.ralvitor.ecalendar.bean.gson.know;

import cn.ralvitor.ecalendar.common.util.JsonUtils;

import java.util.ArrayList;

/**
 * 音频连续播放的列表及当前位置，在页面和播放服务间以json传递
 */
public class TransSectionsBean {
    public int current_position;
    public ArrayList<TransSectionsDataBean> dataList = new ArrayList<TransSectionsDataBean>();

    /**
     * 格式错误时返回null
     */
    public static TransSectionsBean fromJson(String json) {
        try {
            return JsonUtils.jsonToObject(json, TransSectionsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
