package cn.ralvitor.ecalendar.event;

/**
 * The one-argument constructor leaves text as "" and count at 0.
 */
public class InterstitialState {
    public int type = 0;
    public int y;
    public int x;
    public int z;
    public String text = "";

    public int count = 0;
    /**
     * The ad request's result for an interstitial: status 0 is a failed load, code the SDK's error
     * code.
     */
    public int status;
    public int code;

    public InterstitialState(int type) {
        this.type = type;
    }

    /**
     * Parameters are ordered y, x, z, not x, y, z.
     */
    public void setPosition(int y, int x, int z) {
        this.y = y;
        this.x = x;
        this.z = z;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public InterstitialState(int type, String text) {
        this.type = type;
        this.text = text;
    }
}
