package cn.ralvitor.ecalendar.manager;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * UploadHelper's image upload under the name the astro pairing screen uses.
 */
public class ImageUploader extends UploadHelper {

    public ImageUploader(Context context) {
        super(context);
    }

    /**
     * Uploads an image; the result has "status" ("1000" on success) and "url".
     */
    public JSONObject uploadFile(String localPath) throws JSONException, IOException {
        return doUploadOneImage(localPath);
    }
}
