/*
 * Declares a callback type with one method that receives a loaded GifDrawable.
 */
package cn.ralvitor.image.listener;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public abstract class GifLoadListener {

    public abstract void onLoadReady(GifDrawable gifDrawable);
}
