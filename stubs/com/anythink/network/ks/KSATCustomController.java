// Stand-in for the TopOn (AnyThink) adapter's KSATCustomController: hands the Kuaishou ad SDK the
// app's device-access answers.
package com.anythink.network.ks;

import com.kwad.sdk.api.KsCustomController;

public abstract class KSATCustomController {

    public abstract KsCustomController getKsCustomeController();
}
