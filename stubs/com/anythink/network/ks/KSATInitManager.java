// Stand-in for the TopOn (AnyThink) adapter that starts the Kuaishou ad SDK: no ad service here; the
// controller is ignored.
package com.anythink.network.ks;

public class KSATInitManager {
    private static final KSATInitManager INSTANCE = new KSATInitManager();

    public static KSATInitManager getInstance() {
        return INSTANCE;
    }

    public void setKSATCustomController(KSATCustomController controller) {
    }
}
