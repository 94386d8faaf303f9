// Stand-in for the TopOn (AnyThink) ad SDK's ATAdInfo: facts about a shown ad; the stand-ins never
// show one.
package com.anythink.core.api;

public interface ATAdInfo {

    int getNetworkFirmId();
}
