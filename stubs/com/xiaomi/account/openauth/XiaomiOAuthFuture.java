// Stand-in for the Xiaomi account sign-in SDK's XiaomiOAuthFuture: the pending answer of a sign-in
// request; getResult blocks until it is known.
package com.xiaomi.account.openauth;

import android.accounts.OperationCanceledException;

import java.io.IOException;

public interface XiaomiOAuthFuture<V> {

    V getResult() throws OperationCanceledException, IOException, XMAuthericationException;
}
