package cn.ralvitor.ecalendar.manager;

import android.content.Context;

/**
 * CacheDatabase under the name the life settings screen uses.
 */
public class CacheManager extends CacheDatabase {

    private CacheManager(Context context) {
        super(context);
    }
}
