package cn.ralvitor.ecalendar.bean.gson;

/**
 * 分享用的一张图片及其尺寸
 */
public class ImgWrapper {
    public String url = "";
    public int width;
    public int height;

    public ImgWrapper(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
