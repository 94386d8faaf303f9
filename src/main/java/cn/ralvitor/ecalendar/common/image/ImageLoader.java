package cn.ralvitor.ecalendar.common.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * The static URL load of the exit and first-launch dialogs, done by cn.ralvitor.image.ImageLoader.
 */
public class ImageLoader {

    public static void loadUrl(String url, ImageView imageView, Context context) {
        cn.ralvitor.image.ImageLoader.getInstance().load(context, imageView, url);
    }
}
