/*
 * Declares a callback type with one method that receives a loaded Drawable.
 */
package cn.ralvitor.image.listener;

import android.graphics.drawable.Drawable;

public abstract class DrawableLoadListener {
    public abstract void onLoadReady(Drawable drawable);
}
