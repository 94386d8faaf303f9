package cn.ralvitor.ecalendar.common.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.yalantis.ucrop.UCrop;

/**
 * The crop options the avatar and skin screens hand to UCrop: both write a .png file.
 */
public class CropOptionsBuilder {

    public static UCrop.Options buildOptions(Context context) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        return options;
    }
}
