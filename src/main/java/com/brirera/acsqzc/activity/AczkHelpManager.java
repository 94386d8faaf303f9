package com.brirera.acsqzc.activity;

import com.brirera.acsqzc.permission.AppOpsPermissionHelper;
import com.shophelper.util.AccessibilityHelper;
import com.shophelper.util.CommonUtil;

/**
 * The helper's permission state and the callback of its two-button dialogs.
 */
public class AczkHelpManager {

    public interface OnClickCallBack {
        /** the "open" button */
        void onOpen();

        /** the "not now" button */
        void onClose();

        /** the dialog went away without a button */
        void onDismiss();
    }

    /**
     * True when everything the helper needs is on: its accessibility service, its floating
     * window and starting from the background.
     */
    public static boolean isOPenPermission() {
        return AccessibilityHelper.getInstance().isAccessibilityEnabled()
                && AccessibilityHelper.getInstance().isFloatWindowEnabled()
                && AppOpsPermissionHelper.getInstance().isBackgroundStartAllowed(CommonUtil.PACKAGE_NAME);
    }
}
