/*
 * An ETNetworkImageView that also carries an absolute path and a Bitmap, both set and read by
 * callers. Nothing in this class uses either value for loading or drawing.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public class DataImageView extends ETNetworkImageView {
    private String absolutePath;
    /**
     * Held only as a reference: setBitmap neither copies nor recycles it.
     */
    private Bitmap bitmap;

    public DataImageView(Context context) {
        this(context, null);
    }

    public DataImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DataImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public String getAbsolutePath() {
        return this.absolutePath;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public void setAbsolutePath(String value) {
        this.absolutePath = value;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
