package com.brirera.acsqzc.animator;

import android.content.Context;

/**
 * dp to pixels on this screen.
 */
public class DensityUtil {

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
