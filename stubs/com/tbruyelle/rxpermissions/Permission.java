/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions.Permission), the RxJava 1 edition.
 * Not served: that edition was published on JCenter only; later ones use RxJava 2/3 and another
 * package.
 */
package com.tbruyelle.rxpermissions;

/** The answer for one permission of a request. */
public class Permission {
    public final String name;
    public final boolean granted;
    /** True when the user denied it without "don't ask again", so the app may explain and ask again. */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
