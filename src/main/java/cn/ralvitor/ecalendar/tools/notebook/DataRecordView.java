/*
 * A LinearLayout that carries a length, media id, name and path through plain getters and setters
 * for callers. The view itself never reads these values.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DataRecordView extends LinearLayout {
    /**
     * length starts at 0 and name and path start as null until set.
     */
    private int length;
    private String mediaId;
    private String name;
    private String path;

    public DataRecordView(Context context) {
        this(context, null);
    }

    public DataRecordView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // mediaId starts as an empty string rather than null, so getMediaId returns "" until
        // setMediaId is called. The one-argument constructor also goes through here.
        this.mediaId = "";
    }

    public int getLength() {
        return this.length;
    }

    public String getMediaId() {
        return this.mediaId;
    }

    public String getName() {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }

    public void setLength(int value) {
        this.length = value;
    }

    public void setMediaId(String value) {
        this.mediaId = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setPath(String value) {
        this.path = value;
    }
}
