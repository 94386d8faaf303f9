// Stand-in for the Kuaishou ad SDK's KsCustomController: what the SDK may read from the device; the
// app overrides the answers. By default nothing may be read.
package com.kwad.sdk.api;

import android.location.Location;

public abstract class KsCustomController {

    public boolean canUseMacAddress() {
        return false;
    }

    public boolean canReadLocation() {
        return false;
    }

    public boolean canReadInstalledPackages() {
        return false;
    }

    public Location getLocation() {
        return null;
    }
}
