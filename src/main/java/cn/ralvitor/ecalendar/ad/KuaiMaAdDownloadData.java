package cn.ralvitor.ecalendar.ad;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The download part of a Kuaima (direct) ad: the app's package and the tracking URLs the download
 * services call when the download starts and ends and when the install starts and ends.
 */
public class KuaiMaAdDownloadData implements Serializable {
    public String package_name = "";
    public ArrayList<String> download_start_track_urls = new ArrayList<>();
    public ArrayList<String> download_success_track_urls = new ArrayList<>();
    public ArrayList<String> install_start_track_urls = new ArrayList<>();
    public ArrayList<String> install_success_track_urls = new ArrayList<>();
}
