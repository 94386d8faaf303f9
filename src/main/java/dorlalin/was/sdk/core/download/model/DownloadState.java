/*
 * Serializable record tying a token to a position, with a status field that stays 0 until
 * assigned.
 */
package dorlalin.was.sdk.core.download.model;

import java.io.Serializable;

public class DownloadState implements Serializable {

    public String token;
    public int position;

    public int status;//下载状态


    public DownloadState(String token,int position) {
        this.token = token;
        this.position = position;
    }
}
