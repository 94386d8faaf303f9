package dorlalin.was.sdk.core.event;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载类广告信息：包名和下载、安装各阶段的上报地址
 */
public class AdInfo2 {
    public String package_name = "";
    public List<String> download_start_track_urls = new ArrayList<>();
    public List<String> download_success_track_urls = new ArrayList<>();
    public List<String> install_start_track_urls = new ArrayList<>();
    public List<String> install_success_track_urls = new ArrayList<>();
}
