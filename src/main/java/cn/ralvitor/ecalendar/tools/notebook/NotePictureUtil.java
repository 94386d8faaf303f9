/*
 * Maps a notebook picture reference, either a remote URL or a local path, to the file where it is
 * stored on the device. It also works out the height the picture will have when it is scaled to
 * the screen width. getImageHeight removes the scheme and any width suffix from the reference and
 * resolves it through getTheLocalFilePath. It then reads only the image bounds, or uses the
 * placeholder icon's height when no file is found.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class NotePictureUtil {
    /**
     * Created lazily by getInstance; the class keeps no other state, so the instance only provides
     * access to getTheLocalFilePath.
     */
    private static NotePictureUtil instance;

    /**
     * 获得按屏幕宽度缩放后的图片高度
     */
    public static int getImageHeight(Context ctx, String src) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // 只获取bitmap信息
        opts.inJustDecodeBounds = true;
        Drawable d = ctx.getResources().getDrawable(R.drawable.icon_picture);
        String s = getInstance().getTheLocalFilePath(src.replace("file://", "").replaceAll("\\.w.*?\\.jpg", "").replaceAll("!w.*?\\.jpg", ""), AppConstants.notebookPicturePath, dm.widthPixels)[0];
        int height;
        // An empty path means a remote image that is not on disk yet, so the placeholder icon's
        // intrinsic height is used instead.
        if (s.equals("")) {
            // 图片不存在的时候，取此宽高
            height = d.getIntrinsicHeight();
        } else {
            BitmapFactory.decodeFile(s, opts);
            int actWidth = opts.outWidth;
            // Scales the height to the screen width and keeps the aspect ratio: an 800x600 image
            // on a 1080-pixel-wide screen gives 600 * (1080 / 800) = 810.
            height = (int) (opts.outHeight * (dm.widthPixels / (float) actWidth));
        }
        return height;
    }

    public static NotePictureUtil getInstance() {
        if (instance == null) {
            instance = new NotePictureUtil();
        }
        return instance;
    }

    /**
     * 传入图片url,图片下载下来之后存放的路径
     *
     * @param url         图片地址
     * @param path        本地图片所在目录
     * @param screenWidth 屏幕宽度
     * @return 本地路径、带尺寸后缀的url、文件名；本地路径为“”说明文件不存在
     */
    public String[] getTheLocalFilePath(String url, String path, int screenWidth) {
        File f = null;
        String localPath = "";
        String zip = "";
        try {
            String fName;
            if (url.startsWith("http")) {//网络图片调用
                if (url.startsWith("http://static.images.example")) {
                    // For the two recognized image hosts, the file name is the MD5 of the URL plus
                    // a width suffix built from CommonUtils.getImageWidth(screenWidth), so each
                    // width value maps to its own file. Other remote URLs use the URL itself as
                    // the file name.
                    zip = ".w" + CommonUtils.getImageWidth(screenWidth) + ".jpg";
                    fName = CommonUtils.getMD5((url + zip).getBytes());
                } else {
                    if (url.contains(".static.images.example")) {
                        zip = "!w" + CommonUtils.getImageWidth(screenWidth) + ".jpg";
                        fName = CommonUtils.getMD5((url + zip).getBytes());
                    } else {
                        fName = url;
                    }
                }
                f = new File(AppConstants.tempDir + fName);
            } else {// 本地图片调用
                String localUrl = url;
                // Removes any query string first, so it never becomes part of the file name.
                if (localUrl.contains("?")) {
                    localUrl = localUrl.substring(0, localUrl.indexOf("?"));
                }
                try {// 解码，防止中文路径解析不成功
                    localUrl = URLDecoder.decode(localUrl, "utf-8");
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                // Only the last path segment is kept; it is looked up under path, or under the
                // notebook picture directory when path is empty.
                fName = localUrl.substring(localUrl.lastIndexOf("/") + 1);
                f = new File((TextUtils.isEmpty(path) ? AppConstants.notebookPicturePath : path) + fName);
            }
            // File exists: absolute path. Missing remote URL: "". Otherwise: the input url
            // unchanged.
            if (f.exists()) {
                localPath = f.getAbsolutePath();
            } else if (url.startsWith("http")) {
                localPath = "";
            } else {
                localPath = url;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // zip stays empty unless one of the two host suffixes was chosen, in which case element 1
        // is the URL with the suffix added; otherwise it is the URL unchanged.
        return new String[]{localPath, url + zip, f.getName()};

    }
}
