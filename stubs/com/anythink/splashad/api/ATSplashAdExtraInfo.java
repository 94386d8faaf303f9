// Stand-in for the TopOn (AnyThink) ad SDK's ATSplashAdExtraInfo: facts about a dismissed splash ad;
// the stand-ins never show one.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
