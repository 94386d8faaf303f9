package com.shophelper.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keys the "floating window on" report by day, so it is sent once a day.
 */
public class FlowWindowTracker {
    private static FlowWindowTracker instance;

    public static synchronized FlowWindowTracker getInstance() {
        if (instance == null) {
            instance = new FlowWindowTracker();
        }
        return instance;
    }

    /**
     * Today as yyyyMMdd.
     */
    public String getDateKey() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }
}
