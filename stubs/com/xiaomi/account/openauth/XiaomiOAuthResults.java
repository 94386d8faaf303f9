// Stand-in for the Xiaomi account sign-in SDK's XiaomiOAuthResults: the token of a granted sign-in;
// the stand-in never grants one.
package com.xiaomi.account.openauth;

public interface XiaomiOAuthResults {

    String getAccessToken();

    String getExpiresIn();

    String getMacKey();

    String getMacAlgorithm();
}
