// Stand-in for the TopOn (AnyThink) adapter that starts the GDT ad SDK: no ad service here; the
// settings are ignored.
package com.anythink.network.gdt;

import android.content.Context;

import java.util.Map;

public class GDTATInitManager {
    private static final GDTATInitManager INSTANCE = new GDTATInitManager();

    public static GDTATInitManager getInstance() {
        return INSTANCE;
    }

    public void initSDK(Context context, Map<String, Object> settings) {
    }
}
