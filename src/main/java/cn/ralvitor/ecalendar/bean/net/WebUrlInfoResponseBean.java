/*
 * Response payload describing a URL: ext_ title, image and url strings, a has_video flag and a
 * share_imgs list, all starting non-null.
 */
package cn.ralvitor.ecalendar.bean.net;

import cn.ralvitor.ecalendar.bean.gson.ImgWrapper;
import cn.ralvitor.ecalendar.common.callback.BaseResponse;

import java.util.ArrayList;

public class WebUrlInfoResponseBean extends BaseResponse {
    public Data data = new Data();

    public static class Data {
        public String ext_title = "";
        public String ext_image = "";
        public String ext_url = "";
        public boolean has_video = false;
        public ArrayList<ImgWrapper> share_imgs = new ArrayList<>();
    }
}
