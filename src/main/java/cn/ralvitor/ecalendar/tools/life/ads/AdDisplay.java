/*
 * Base type for ads that show themselves in an activity, tagged with an SDK type string.
 */
package cn.ralvitor.ecalendar.tools.life.ads;

import android.app.Activity;

public abstract class AdDisplay {
    public String sdkType;

    public abstract void show(Activity activity);
}
