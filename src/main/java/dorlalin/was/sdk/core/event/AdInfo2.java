package dorlalin.was.sdk.core.event;

import java.util.ArrayList;
import java.util.List;

/**
 * The download part of an ad: the app's package and the URLs tracked when its download and install
 * start and succeed.
 */
public class AdInfo2 {
    public String package_name = "";
    public List<String> download_start_track_urls = new ArrayList<>();
    public List<String> download_success_track_urls = new ArrayList<>();
    public List<String> install_start_track_urls = new ArrayList<>();
    public List<String> install_success_track_urls = new ArrayList<>();
}
