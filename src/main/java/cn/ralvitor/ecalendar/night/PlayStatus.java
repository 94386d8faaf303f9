/*
 * Holds a single mutable int playback status, given at construction and read or replaced through
 * accessors.
 */
package cn.ralvitor.ecalendar.night;

public class PlayStatus {
    private int playStatus;
    public PlayStatus(int playStatus){
        this.playStatus = playStatus;
    }
    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }
}
