// Stand-in for the TopOn (AnyThink) adapter that starts the CSJ (Pangle) ad SDK: no ad service here;
// the controller is ignored.
package com.anythink.network.toutiao;

import com.bytedance.sdk.openadsdk.TTCustomController;

public class TTATInitManager {
    private static final TTATInitManager INSTANCE = new TTATInitManager();

    public static TTATInitManager getInstance() {
        return INSTANCE;
    }

    public void setTtCustomController(TTCustomController controller) {
    }
}
