// Stand-in for the Xiaomi account sign-in SDK's XMAuthericationException: a refused sign-in.
package com.xiaomi.account.openauth;

public class XMAuthericationException extends Exception {

    public XMAuthericationException(String message) {
        super(message);
    }
}
